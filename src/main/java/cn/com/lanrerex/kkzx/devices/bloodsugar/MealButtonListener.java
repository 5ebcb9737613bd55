/*
 * Handles the three choices of the blood-sugar select popup for BloodSugarListFragment: fasting
 * and after meal call updateMeatype with the matching MealTiming, and cancel calls deleteRecord.
 * Each choice acts only when popupYOffset differs from its position 0, 1 or 2, so when they are
 * equal that choice does nothing. DbException and RemoteException are only printed.
 */
package cn.com.lanrerex.kkzx.devices.bloodsugar;

import android.os.RemoteException;
import android.view.View;

import cn.com.lanrerex.kkzx.devices.enums.MealTiming;
import cn.com.lanrerex.kkzx.devices.widget.BloodSugarSelectPopup;

class MealButtonListener implements BloodSugarSelectPopup.OnBloodSugarSelectListener {

    final BloodSugarListFragment owner;

    MealButtonListener(BloodSugarListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onEmptyStomachSelected(View anchor) {
        if (owner.popupYOffset != 0) {
            try {
                owner.updateMeatype(MealTiming.EMPTY_STOMACH);
            } catch (com.lidroid.xutils.exception.DbException e) {
                e.printStackTrace();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAfterMealSelected(View anchor) {
        if (owner.popupYOffset != 1) {
            try {
                owner.updateMeatype(MealTiming.AFTER_MEAL);
            } catch (com.lidroid.xutils.exception.DbException e) {
                e.printStackTrace();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCancelSelected(View anchor) {
        if (owner.popupYOffset != 2) {
            try {
                owner.deleteRecord();
            } catch (com.lidroid.xutils.exception.DbException e) {
                e.printStackTrace();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

}
