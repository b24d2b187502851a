/*
 * Method-free supertype that lets FileActionBottomSheet keep either listener kind in one field.
 */
package com.calrizo.calrizo.ui.common.views.bottomsheet.icontitle;

interface ItemActionListener {
}
