/*
 * Plain mutable holder for a direction string, a done string and an integer complete; each has a
 * getter and setter with no checks, starting at null or zero.
 */
package com.albelio.iphonexrimages.models;

public class DirectionUpdate {
    String direction;
    String done;
    int complete;

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getDone() {
        return done;
    }

    public void setDone(String done) {
        this.done = done;
    }

    public int getComplete() {
        return complete;
    }

    public void setComplete(int complete) {
        this.complete = complete;
    }
}
