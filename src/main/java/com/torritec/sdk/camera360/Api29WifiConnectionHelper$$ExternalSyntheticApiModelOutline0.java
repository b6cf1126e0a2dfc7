/*
 * Declares an empty final class with no fields, methods or state.
 */
package com.torritec.sdk.camera360;

public final /* synthetic */ class Api29WifiConnectionHelper$$ExternalSyntheticApiModelOutline0 {
}
