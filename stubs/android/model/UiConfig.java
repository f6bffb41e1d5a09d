// Stand-in for UpdateAppUtils 2.x (model): the update dialog's look.
package model;

/**
 * The dialog's layout. This stand-in has only the "CUSTOM" type the app sets: the dialog is the
 * layout customLayoutId, whose views UpdateAppUtils finds by their id names.
 */
public class UiConfig {
    private String uiType;
    private int customLayoutId;

    public String getUiType() {
        return uiType;
    }

    public void setUiType(String uiType) {
        this.uiType = uiType;
    }

    public int getCustomLayoutId() {
        return customLayoutId;
    }

    public void setCustomLayoutId(int customLayoutId) {
        this.customLayoutId = customLayoutId;
    }
}
