/*
 * Holds one bank's identifiers, name, type, display index and logo. The logo image is loaded from
 * its file name when first asked for and then cached. copyTo overwrites every field of another
 * instance, including the cached drawable reference, so both instances then share one drawable.
 */
package com.unionpay.uppay.data;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import com.unionpay.uppay.util.ResourceManager;

public final class BankInfo
{
    private String id;
    private String name;
    private BitmapDrawable logoDrawable;
    private String logoFileName;
    private String type;
    private String uniqueId;
    private int index;

    /**
     * Leaves every field null and index 0. logoFileName has no setter, so getDrawable only has a
     * file name to load after the six-argument constructor or copyTo.
     */
    public BankInfo() {}

    public BankInfo(int i, String name, String id, String type, String logoFileName, String uniqueId)
    {
        this.index = i;
        this.name = name;
        this.id = id;
        this.type = type;
        this.logoFileName = logoFileName;
        this.uniqueId = uniqueId;
    }

    public final void copyTo(BankInfo bankinfo)
    {
        bankinfo.index = index;
        bankinfo.id = id;
        bankinfo.logoDrawable = logoDrawable;
        bankinfo.logoFileName = logoFileName;
        bankinfo.name = name;
        bankinfo.type = type;
        bankinfo.uniqueId = uniqueId;
    }

    public final BitmapDrawable getDrawable(Context context)
    {
        if(logoDrawable != null)
            return logoDrawable;
        // Loads the logo through the shared ResourceManager image loader and keeps it. A null
        // result is not cached, so the next call tries again.
        logoDrawable = ResourceManager.getInstance(context).imageLoader.loadDrawable(context, logoFileName);
        return logoDrawable;
    }

    public final String getId()
    {
        return id;
    }

    public final int getIndex()
    {
        return index;
    }

    public final String getLogoImageFileName()
    {
        return logoFileName;
    }

    public final String getName()
    {
        return name;
    }

    public final String getType()
    {
        return type;
    }

    public final String getUniqueID()
    {
        return uniqueId;
    }

    public final void setId(String id)
    {
        this.id = id;
    }

    public final void setType(String type)
    {
        this.type = type;
    }

    public final void setUniqueID(String uniqueID)
    {
        this.uniqueId = uniqueID;
    }
}
