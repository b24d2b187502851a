/*
 * Unchecked exception that carries no message, cause or fields of its own.
 */
package com.calrizo.calrizo.data.interactors.files.importfile;

public class DuplicateNameException extends RuntimeException {
}
