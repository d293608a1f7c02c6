package com.tortelin.baipin.base;

/**
 * Marks the models that make the network calls for a presenter.
 */
public interface BaseModel {
}
