// Stand-in for UpdateAppUtils 2.x (model): the update's behaviour settings.
package model;

/**
 * force: the dialog cannot be cancelled and has no cancel button. notifyImgRes: the small icon of
 * the download notification.
 */
public class UpdateConfig {
    private boolean force;
    private int notifyImgRes;

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public int getNotifyImgRes() {
        return notifyImgRes;
    }

    public void setNotifyImgRes(int notifyImgRes) {
        this.notifyImgRes = notifyImgRes;
    }
}
