/*
 * Abstract base holding the nested Category type that descriptors use to classify specs.
 */
package com.instabug.library.internal.dataretention.files;

public abstract class RetentionKind {

    public static class Category {
    }
}
