/*
 * Callback contract: implementers receive the clicked View and its integer position.
 */
package com.albelio.iphonexrimages.listener;

import android.view.View;

public interface CustomItemClickListener {
    void onItemClick(View v, int position);
}
