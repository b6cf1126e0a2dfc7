/*
 * Contract for request models that expose one parameter object; the result is typed Object, so
 * callers must know its concrete type.
 */
package br.com.brabeza.cockpit.crm.legadojava.model;

public interface BaseRequestModel {
    Object getParam();
}
