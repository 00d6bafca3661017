/*
 * Empty class with no fields or methods; only its type identifies it.
 */
package com.syvanix.unicloudplatform.events;

public class LogoutEvent {
}
