/*
 * Declares an empty class with no members or constructor parameters.
 */
package br.com.brabeza.cockpit.core.ui.models

class ParamsWMSnackBar
