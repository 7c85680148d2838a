/*
 * Checked exception with no fields of its own, carrying only an optional message.
 */
package com.lorderex.marmot.view.indexwidget;

/**
 * Contact exception class
 *
 */
public class ContactItemException extends Exception{
    
    public ContactItemException() {
          super();
      }

      public ContactItemException(String message) {
          super(message);
      }
}
