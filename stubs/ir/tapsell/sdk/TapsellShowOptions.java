// Stand-in for the ad SDK's show options; unset optional ones stay null.
package ir.tapsell.sdk;

public class TapsellShowOptions {
    int rotationMode;
    boolean immersiveMode;
    boolean backDisabled;
    boolean videoBannerDeviceBackButton;
    int videoBannerDeviceBackButtonStartDuration;
    boolean showDialog;
    String warnBackPressedDialogTitle;
    Integer warnBackPressedDialogTitleTextColor;
    String warnBackPressedDialogMessage;
    Integer warnBackPressedDialogMessageTextColor;
    String warnBackPressedDialogPositiveButtonText;
    String warnBackPressedDialogNegativeButtonText;
    Integer warnBackPressedDialogPositiveButtonBackgroundResId;
    Integer warnBackPressedDialogNegativeButtonBackgroundResId;
    Integer warnBackPressedDialogPositiveButtonTextColor;
    Integer warnBackPressedDialogNegativeButtonTextColor;
    Integer warnBackPressedDialogBackgroundResId;
    String backDisabledToastMessage;

    public int getRotationMode() {
        return rotationMode;
    }

    public boolean isImmersiveMode() {
        return immersiveMode;
    }

    public boolean isBackDisabled() {
        return backDisabled;
    }

    public boolean isVideoBannerDeviceBackButton() {
        return videoBannerDeviceBackButton;
    }

    public int getVideoBannerDeviceBackButtonStartDuration() {
        return videoBannerDeviceBackButtonStartDuration;
    }

    public boolean isShowDialog() {
        return showDialog;
    }

    public String getWarnBackPressedDialogTitle() {
        return warnBackPressedDialogTitle;
    }

    public Integer getWarnBackPressedDialogTitleTextColor() {
        return warnBackPressedDialogTitleTextColor;
    }

    public String getWarnBackPressedDialogMessage() {
        return warnBackPressedDialogMessage;
    }

    public Integer getWarnBackPressedDialogMessageTextColor() {
        return warnBackPressedDialogMessageTextColor;
    }

    public String getWarnBackPressedDialogPositiveButtonText() {
        return warnBackPressedDialogPositiveButtonText;
    }

    public String getWarnBackPressedDialogNegativeButtonText() {
        return warnBackPressedDialogNegativeButtonText;
    }

    public Integer getWarnBackPressedDialogPositiveButtonBackgroundResId() {
        return warnBackPressedDialogPositiveButtonBackgroundResId;
    }

    public Integer getWarnBackPressedDialogNegativeButtonBackgroundResId() {
        return warnBackPressedDialogNegativeButtonBackgroundResId;
    }

    public Integer getWarnBackPressedDialogPositiveButtonTextColor() {
        return warnBackPressedDialogPositiveButtonTextColor;
    }

    public Integer getWarnBackPressedDialogNegativeButtonTextColor() {
        return warnBackPressedDialogNegativeButtonTextColor;
    }

    public Integer getWarnBackPressedDialogBackgroundResId() {
        return warnBackPressedDialogBackgroundResId;
    }

    public String getBackDisabledToastMessage() {
        return backDisabledToastMessage;
    }
}
