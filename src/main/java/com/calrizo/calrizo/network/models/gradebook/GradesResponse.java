/*
 * Empty gradebook response type with no fields or behaviour.
 */
package com.calrizo.calrizo.network.models.gradebook;

public class GradesResponse {
}
