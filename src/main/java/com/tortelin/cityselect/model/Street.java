package com.tortelin.cityselect.model;

/**
 * A street, the level below a district. The selector picks three levels only, so
 * OnAddressSelectedListener always receives null for it.
 */
public class Street {
}
