/*
 * Holds one fan's or LED's settings: two temperature thresholds, three levels, three pattern
 * indexes and the identifier of the sensor it follows. The level fields hold a percentage for a
 * fan and a packed 0xRRGGBB color for an LED. colorString splits the packed color for display.
 * Sensor choice goes through the HeadingManager: getHeadingStrings supplies spinner labels, and
 * spinnerIndex and identifierFromIndex convert between the stored identifier and a list position.
 */
package com.jalvoto.nelovision;

import java.util.List;

public class FanManager {
    /**
     * FanActivity sets this when Save is pressed. Nothing in this class clears it.
     */
    boolean isChanged = false;
    HeadingManager sensors;
    int lowThreshold;
    int highThreshold;
    int lowSpeed;
    int mediumSpeed;
    int highSpeed;
    int fanId;
    boolean isLED = false;
    int lowPattern;
    int mediumPattern;
    int highPattern;
    boolean hasPatterns;

    /**
     * Compared against each heading's identifier to find the linked sensor.
     */
    char sensorIdentifier;

    public FanManager(HeadingManager sensors, int fanId){
        this.sensors = sensors;
        this.fanId = fanId;
    }
    public FanManager(HeadingManager sensors, int fanId, boolean isLED){
        this.sensors = sensors;
        this.fanId = fanId;
        this.isLED = isLED;
    }
    public FanManager(HeadingManager sensors, int fanId, boolean isLED, boolean hasPatterns){
        this.sensors = sensors;
        this.fanId = fanId;
        this.isLED = isLED;
        this.hasPatterns = hasPatterns;
    }

    public void setHighSpeed(int highSpeed) {
        this.highSpeed = highSpeed;
    }

    public void setHighThreshold(int highThreshold) {
        this.highThreshold = highThreshold;
    }

    public void setLowSpeed(int lowSpeed) {
        this.lowSpeed = lowSpeed;
    }

    public void setLowThreshold(int lowThreshold) {
        this.lowThreshold = lowThreshold;
    }

    public void setMediumSpeed(int mediumSpeed) {
        this.mediumSpeed = mediumSpeed;
    }
    public void setHasPatterns(boolean hasPatterns){
        this.hasPatterns = hasPatterns;
    }

    public void setLowPattern(int pattern){
        this.lowPattern = pattern;
    }

    public void setMediumPattern(int pattern){
        this.mediumPattern = pattern;
    }

    public void setHighPattern(int pattern){
        this.highPattern = pattern;
    }

    public void setSensorIdentifier(char sensorIdentifier) {
        this.sensorIdentifier = sensorIdentifier;
    }

    public String[] getHeadingStrings(){
        List<HeadingManager.Heading> headings = sensors.getAllTemperatures();
        String[] headingStrings = new String[headings.size()];
        for(int i = 0; i < headings.size(); i++){
            headingStrings[i] = headings.get(i).heading;
        }
        return headingStrings;
    }

    /**
     * Returns the first position whose identifier matches, or 0 when none does, so an unknown
     * sensor maps to the first entry.
     */
    public int spinnerIndex(){
        List<HeadingManager.Heading> headings = sensors.getAll();
        for(int i = 0; i < headings.size(); i++){
            if(headings.get(i).identifier == sensorIdentifier){
                return i;
            }
        }
        return 0;
    }

    /**
     * An index past the end of the list is ignored, and the previous identifier is kept.
     */
    public void identifierFromIndex(int i){
        List<HeadingManager.Heading> headings = sensors.getAll();
        if(headings.size() > i){
            sensorIdentifier = headings.get(i).identifier;
        }
    }

    public String getSensorHeading(){
        HeadingManager.Heading temperatureHeading = sensors.getHeadingByIdentifier(sensorIdentifier);
        if(temperatureHeading != null){
            return temperatureHeading.heading;
        }
        // Returned when the identifier matches no heading.
        return "--";
    }
    public String lowColorString(){

        return colorString(lowSpeed);
    }
    public String medColorString(){
        return colorString(mediumSpeed);
    }
    public String highColorString(){
        return colorString(highSpeed);
    }

    /**
     * Reads bits 16–23, 8–15 and 0–7 as red, green and blue, and ignores any higher bits. For
     * example, 0x12AB34 gives "(18,171,52)".
     */
    public String colorString(int combined){
        int r = (combined >> 16) & 0xFF;
        int g = (combined >> 8) & 0xFF;
        int b = combined & 0xFF;
        return "(" + r + "," + g + "," + b + ")";
    }
}
