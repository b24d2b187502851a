/*
 * Converts PDF values between the native object type and the public PdfValue type, in both
 * directions. Each method switches on the ordinal of its input's type enum and recurses into
 * arrays and dictionaries, so nested structures are rebuilt at every depth. A null input gives
 * null in both directions.
 */
package com.pspdfkit.framework;

import com.pspdfkit.framework.jni.NativePDFObject;
import com.pspdfkit.document.PdfValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PdfObjectConverter {

    public static PdfValue fromNativeObject(NativePDFObject nativeObject) {
        if (nativeObject == null) {
            return null;
        }
        // Cases are the ordinals of the native object type.
        switch (nativeObject.type().ordinal()) {
            // Ordinal 0 is read as a boolean, 1 as an integer, 2 as a double, 3 and 4 both as
            // strings, 5 as an array and 6 as a dictionary.
            case 0:
                return new PdfValue(nativeObject.booleanValue());
            case 1:
                return new PdfValue(nativeObject.integerValue());
            case 2:
                return new PdfValue(nativeObject.doubleValue());
            case 3:
            case 4: {
                final String stringValue = nativeObject.stringValue();
                // A null string gives the no-argument PdfValue, the same value that any unlisted
                // type gets at the default case.
                if (stringValue == null) {
                    return new PdfValue();
                }
                return new PdfValue(stringValue);
            }
            case 5: {
                final List<NativePDFObject> nativeArray = nativeObject.arrayValue();
                // A missing array or dictionary yields null, not an empty PdfValue, so a parent
                // collection can hold null entries.
                if (nativeArray == null) {
                    return null;
                }
                final List<PdfValue> array = new ArrayList<>();
                for (NativePDFObject nativeElement : nativeArray) {
                    array.add(fromNativeObject(nativeElement));
                }
                return new PdfValue(array);
            }
            case 6: {
                final Map<String, NativePDFObject> nativeDictionary = nativeObject.dictionaryValue();
                if (nativeDictionary == null) {
                    return null;
                }
                final Map<String, PdfValue> dictionary = new HashMap<>();
                // For example, a dictionary whose key "A" holds an array of true and 2 recurses
                // into case 5, then into cases 0 and 1, and stores the rebuilt array under "A".
                for (Map.Entry<String, NativePDFObject> entry : nativeDictionary.entrySet()) {
                    dictionary.put(entry.getKey(), fromNativeObject(entry.getValue()));
                }
                return new PdfValue(dictionary);
            }
            default:
                return new PdfValue();
        }
    }

    public static NativePDFObject toNativeObject(PdfValue pdfValue) {
        if (pdfValue == null) {
            return null;
        }
        // Cases are the ordinals of the value type.
        switch (pdfValue.getType().ordinal()) {
            // Array and dictionary elements are converted recursively, so a null element is passed
            // on as null.
            case 5:
                ArrayList<NativePDFObject> nativeArray = new ArrayList<>();
                for (PdfValue value : pdfValue.getArray()) {
                    nativeArray.add(toNativeObject(value));
                }
                return NativePDFObject.createArray(nativeArray);
            case 0:
                return NativePDFObject.createBool(pdfValue.getBoolean());
            case 6:
                HashMap<String, NativePDFObject> nativeDictionary = new HashMap<>();
                for (Map.Entry<String, PdfValue> entry : pdfValue.getDictionary().entrySet()) {
                    nativeDictionary.put(entry.getKey(), toNativeObject(entry.getValue()));
                }
                return NativePDFObject.createDictionary(nativeDictionary);
            case 2:
                return NativePDFObject.createDouble(pdfValue.getDouble());
            case 1:
                return NativePDFObject.createInteger(pdfValue.getInteger());
            case 3:
                return NativePDFObject.createString(pdfValue.getString());
            // Ordinal 8 maps to null. Any ordinal not listed throws IllegalArgumentException.
            case 8:
                return null;
            default:
                throw new IllegalArgumentException("PdfValue type " + pdfValue.getType() + " cannot be serialized to native!");
        }
    }
}
