/*
 * Marker type with no methods that bounds the items a DataCallback receives.
 */
package com.calrizo.calrizo.ui.common.base;

public interface ResultData {
}
