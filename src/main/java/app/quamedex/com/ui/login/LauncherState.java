/*
 * Holds one launcher screen state; each flag defaults to false, progress to 0 and updateFile to
 * null.
 */
package app.quamedex.com.ui.login;

import java.io.File;

public class LauncherState {
    public Boolean showUpdateDialog = false;
    public Boolean startApp = false;
    public Boolean isDownloading = false;
    public int progress = 0;
    public Boolean onSuccess = false;
    public File updateFile = null;
    public Boolean onError = false;
}
