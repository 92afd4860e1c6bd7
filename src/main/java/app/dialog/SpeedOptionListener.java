/*
 * Handles taps on the five speed buttons. The mode given at construction (0 to 3, with any other
 * value acting as the fifth) names the speed index 1 to 5 to select on the shared FadePanel, and
 * refreshSpeedButtons then repaints the row.
 */
package app.dialog;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class SpeedOptionListener implements View.OnClickListener {
    public final FadePanel panel;
    /**
     * Must hold Integer values and is indexed by the panel's speedIndex, so speedIndex must stay
     * within its bounds or get throws IndexOutOfBoundsException.
     */
    public final List speedList;
    public final int adapter;

    public SpeedOptionListener(FadePanel fadePanel, ArrayList speedList, int adapter) {
        this.adapter = adapter;
        this.panel = fadePanel;
        this.speedList = speedList;
    }

    public final void onClick(View view) {
        int i;
        switch (this.adapter) {
            case 0:
                // The new index is applied only when the entry at the current index is greater
                // than zero; otherwise speedIndex keeps its value and the repaint shows the old
                // selection. With an empty list the loop never runs, and mode 2 with a positive
                // entry sets speedIndex to 3.
                for (i = 0; i < this.speedList.size(); i++) {
                    if (((Integer) this.speedList.get(this.panel.speedIndex)).intValue() > 0) {
                        this.panel.speedIndex = 1;
                    }
                }
                this.panel.refreshSpeedButtons();
                return;
            case 1:
                for (i = 0; i < this.speedList.size(); i++) {
                    if (((Integer) this.speedList.get(this.panel.speedIndex)).intValue() > 0) {
                        this.panel.speedIndex = 2;
                    }
                }
                this.panel.refreshSpeedButtons();
                return;
            case 2:
                for (i = 0; i < this.speedList.size(); i++) {
                    if (((Integer) this.speedList.get(this.panel.speedIndex)).intValue() > 0) {
                        this.panel.speedIndex = 3;
                    }
                }
                this.panel.refreshSpeedButtons();
                return;
            case 3:
                for (i = 0; i < this.speedList.size(); i++) {
                    if (((Integer) this.speedList.get(this.panel.speedIndex)).intValue() > 0) {
                        this.panel.speedIndex = 4;
                    }
                }
                this.panel.refreshSpeedButtons();
                return;
            default:
                for (i = 0; i < this.speedList.size(); i++) {
                    if (((Integer) this.speedList.get(this.panel.speedIndex)).intValue() > 0) {
                        this.panel.speedIndex = 5;
                    }
                }
                this.panel.refreshSpeedButtons();
                return;
        }
    }
}
