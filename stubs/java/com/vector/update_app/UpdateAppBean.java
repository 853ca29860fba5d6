/*
 * Replacement for the update library's UpdateAppBean, written from this app's calls: the chained
 * setters update ("Yes"/"No"), newVersion, apkFileUrl, updateLog and constraint.
 */
package com.vector.update_app;

/**
 * What an update check found, as the app's parseJson reports it.
 */
public class UpdateAppBean {

    String update;

    String newVersion;

    String apkFileUrl;

    String updateLog;

    /** A forced update: its dialog can't be dismissed. */
    boolean constraint;

    public UpdateAppBean setUpdate(String update) {
        this.update = update;
        return this;
    }

    public UpdateAppBean setNewVersion(String newVersion) {
        this.newVersion = newVersion;
        return this;
    }

    public UpdateAppBean setApkFileUrl(String apkFileUrl) {
        this.apkFileUrl = apkFileUrl;
        return this;
    }

    public UpdateAppBean setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
        return this;
    }

    public UpdateAppBean setConstraint(boolean constraint) {
        this.constraint = constraint;
        return this;
    }

    boolean isUpdate() {
        return "Yes".equals(update);
    }
}
