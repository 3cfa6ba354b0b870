/*
 * Holds the text and image views of one contact list row, so a row's child views can be reused
 * without looking them up again.
 */
package com.fendario.ssmn.client;

import android.widget.ImageView;
import android.widget.TextView;

final class ContactViewHolder
{
    public TextView nameView;
    public TextView phoneView;
    public TextView timeView;
    public ImageView avatarView;
    final ClientActivity activity;

    private ContactViewHolder(ClientActivity arg)
    {
        this.activity = arg;
    }

    ContactViewHolder(ClientActivity arg, byte unused)
    {
        this(arg);
    }
}
