/*
 * Lists the cell kinds, each carrying an int code that CellList stores.
 */
package com.unionpay.uppay.cell;

public enum CellType
{
	ECellTitle(0), ECellTail(1), ECellNormal(2), ECellContainBtn(3), ECellContainChkBox(4), ECellContainEditText(5);
    
	public int value;
	
	CellType(int i) {
		value = i;
	}
}
