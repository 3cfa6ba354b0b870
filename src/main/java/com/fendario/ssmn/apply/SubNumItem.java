/*
 * A serializable record of one selectable sub-number: the number, whether it is already used, and
 * its price. SubSelectItemClickListener treats a nonzero price as a special number and will not
 * select an item marked used.
 */
package com.fendario.ssmn.apply;

import java.io.Serializable;

public final class SubNumItem implements Serializable {
    
    private String subNum;
    
    private boolean used;
    
    /**
     * 0 marks an ordinary number; any other value is copied to the parameter as the special price.
     */
    private int price;
    
    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getSubNum() {
        return subNum;
    }

    public void setSubNum(String subNum) {
        this.subNum = subNum;
    }

    public boolean isUsed() {
        return used;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }
}
