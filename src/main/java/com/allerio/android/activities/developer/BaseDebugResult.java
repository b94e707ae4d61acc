package com.allerio.android.activities.developer;

import com.ixnelio.common.utils.date.TimeFormatter;

/**
 * The report of one diagnostic run: its start time, device and package details and one section
 * of its own, set by the subclass.
 */
public abstract class BaseDebugResult {

    private final String mTimeStamp;
    private final String mSectionTitle;
    private String mDeviceInformation;
    private String mPackageInformation;
    private String mSection;

    /**
     * @param sectionTitle title of the section this kind of report adds
     */
    protected BaseDebugResult(final String sectionTitle) {
        mTimeStamp = TimeFormatter.getNowAsJsonString();
        mSectionTitle = sectionTitle;
    }

    /**
     * @return the time this result was created, as a JSON date string
     */
    public String getTimeStamp() {
        return mTimeStamp;
    }

    public void setDeviceInformation(final String deviceInformation) {
        mDeviceInformation = deviceInformation;
    }

    public void setPackageInformation(final String packageInformation) {
        mPackageInformation = packageInformation;
    }

    protected void setSection(final String section) {
        mSection = section;
    }

    /**
     * @return the whole report as plain text, ready to be mailed
     */
    public String toEmail() {
        final StringBuilder sb = new StringBuilder();
        sb.append("Test run started at: ").append(mTimeStamp).append("\n");
        sb.append("\n---> Device Information: \n\n").append(mDeviceInformation).append("\n");
        sb.append("\n---> Package Information: \n\n").append(mPackageInformation).append("\n");
        sb.append("\n---> ").append(mSectionTitle).append(": \n\n").append(mSection).append("\n");
        return sb.toString();
    }
}
