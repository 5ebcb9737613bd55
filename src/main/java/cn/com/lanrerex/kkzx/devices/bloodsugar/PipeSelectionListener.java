/*
 * Handles the test fragment's pipe options, option 0 fasting and option 1 after meal. Each returns
 * early with no records, calls saveRecord only when the option differs from selectedIndex, then
 * stores it, so repeated taps on one option save once.
 */
package cn.com.lanrerex.kkzx.devices.bloodsugar;

import cn.com.lanrerex.kkzx.devices.enums.MealTiming;
import cn.com.lanrerex.kkzx.devices.widget.PipeLayout;

class PipeSelectionListener implements PipeLayout.OnSelectionRadioListener {

    final BloodSugarTestFragment owner;

    PipeSelectionListener(BloodSugarTestFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFirstOptionSelected() {
        if (owner.bloodSugarList == null || owner.bloodSugarList.size() == 0) {
            return;
        }
        if (owner.selectedIndex != 0) {
            owner.saveRecord(MealTiming.EMPTY_STOMACH);
        }
        owner.selectedIndex = 0;
    }

    @Override
    public void onSecondOptionSelected() {
        if (owner.bloodSugarList == null || owner.bloodSugarList.size() == 0) {
            return;
        }
        if (owner.selectedIndex != 1) {
            owner.saveRecord(MealTiming.AFTER_MEAL);
        }
        owner.selectedIndex = 1;
    }
}
