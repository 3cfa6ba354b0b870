/*
 * Holds an ordered list of cell objects of any kind plus an int type code. The code starts at 2
 * and can be replaced from a CellType value.
 */
package com.unionpay.uppay.cell;

import java.util.ArrayList;
import java.util.List;

public final class CellList
{
    private List cells;
    public int cellType;

    public CellList()
    {
        cells = null;
        cellType = 0;
        cells = new ArrayList();
        cellType = 2;
    }

    public final int getSize()
    {
        return cells.size();
    }

    public final void setCellType(CellType celltype)
    {
        cellType = celltype.value;
    }

    public final void add(Object obj)
    {
        cells.add(obj);
    }

    /**
     * Returns the backing list itself, so changes made through it affect this CellList.
     */
    public final List getCells()
    {
        return cells;
    }
}
