/*
 * Declares an interface with no methods, so implementing it requires nothing.
 */
package br.com.brabeza.cockpit.crm.tools.utils.asynctasks;

public interface UploadPhotoDelegate {
}
