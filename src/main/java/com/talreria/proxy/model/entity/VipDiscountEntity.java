package com.talreria.proxy.model.entity;

import java.io.Serializable;

/**
 * VIP discount offer handed to the discount dialogs (no member of it is read in the code).
 */
public class VipDiscountEntity implements Serializable {
}
