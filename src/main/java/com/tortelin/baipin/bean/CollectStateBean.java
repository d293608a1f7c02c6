/*
 * Holds one boolean state, which is false until setState is called.
 */
package com.tortelin.baipin.bean;

public class CollectStateBean {

    private boolean State;

    public boolean isState() {
        return State;
    }

    public void setState(boolean State) {
        this.State = State;
    }
}
