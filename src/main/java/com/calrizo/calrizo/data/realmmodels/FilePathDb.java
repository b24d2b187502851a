/*
 * Keeps one Realm row of path segments per user id and joins them into folder paths for a module.
 * getPathForModule and getSharedPathForModule share the prefix userPath, tenantPath, modulePath
 * and the module id, then end in contentPath or sharedPath. The two folder methods add one more
 * segment to the content path. Each result starts and ends with File.separator.
 */
package com.calrizo.calrizo.data.realmmodels;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.File;

public class FilePathDb extends RealmObject {
    /**
     * Not the primary key; rows are keyed by userId.
     */
    private String uniqueId;
    @PrimaryKey
    private String userId;
    private String subdomainName;
    private String tenantPath;
    private String tenantFullName;
    private String userPath;
    private String modulePath;
    private String contentPath;
    private String sharedPath;

    /**
     * Adds folder plus a trailing separator, so "docs" gives "/u/t/m/7/c/docs/".
     */
    public String getPathForModuleAndFolder(int moduleId, String folder) {
        return getPathForModule(moduleId) + folder + File.separator;
    }

    /**
     * Builds the same string as getPathForModuleAndFolder.
     */
    public String getPathForSectionedModule(int moduleId, String folder) {
        return getPathForModule(moduleId) + folder + File.separator;
    }

    /**
     * With segments "u", "t", "m", "c", moduleId 7 and "/" as separator this gives "/u/t/m/7/c/";
     * a null segment appears as the text "null".
     */
    public String getPathForModule(int moduleId) {
        return File.separator + userPath + File.separator + tenantPath + File.separator
                + modulePath + File.separator + moduleId + File.separator + contentPath + File.separator;
    }

    /**
     * Same prefix, but it ends in sharedPath instead of contentPath.
     */
    public String getSharedPathForModule(int moduleId) {
        return File.separator + userPath + File.separator + tenantPath + File.separator
                + modulePath + File.separator + moduleId + File.separator + sharedPath + File.separator;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getSubdomainName() {
        return subdomainName;
    }

    public void setSubdomainName(String subdomainName) {
        this.subdomainName = subdomainName;
    }

    public String getTenantPath() {
        return tenantPath;
    }

    public void setTenantPath(String tenantPath) {
        this.tenantPath = tenantPath;
    }

    public String getTenantFullName() {
        return tenantFullName;
    }

    public void setTenantFullName(String tenantFullName) {
        this.tenantFullName = tenantFullName;
    }

    public String getUserPath() {
        return userPath;
    }

    public void setUserPath(String userPath) {
        this.userPath = userPath;
    }

    public String getModulePath() {
        return modulePath;
    }

    public void setModulePath(String modulePath) {
        this.modulePath = modulePath;
    }

    public String getContentPath() {
        return contentPath;
    }

    public void setContentPath(String contentPath) {
        this.contentPath = contentPath;
    }

    public String getSharedPath() {
        return sharedPath;
    }

    public void setSharedPath(String sharedPath) {
        this.sharedPath = sharedPath;
    }
}
