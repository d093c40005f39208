/*
 * Declares a response holding a single private integer code, with no accessors or JSON
 * annotations.
 */
package com.ixtevan.rysgal.avotmarket.response;

public class StandartResponse {
    private int code;
}
