/*
 * Handles a tap on a nickname row by passing the family member captured at bind time to the
 * adapter's selection listener, doing nothing when no listener is set.
 */
package cn.com.lanrerex.patient.adapter;

import android.view.View;

import cn.com.lanrerex.kkzx.base.entity.FamilyMember;

class NicknameClickListener implements View.OnClickListener {
         final NicknameAdapter2 adapter;
         private final FamilyMember item;
         NicknameClickListener(final NicknameAdapter2 adapter, final FamilyMember item) {
        	 this.adapter=adapter;
                 this.item = item;
         }
         public void onClick(View v) {
                 if (adapter.listener != null) {
                	 adapter.listener.onItemSelected(item);
                 }
         }
 }
