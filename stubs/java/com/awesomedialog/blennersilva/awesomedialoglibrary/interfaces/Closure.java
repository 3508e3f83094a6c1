/*
 * Stand-in for the Awesome Dialog library's Closure (the library is not served here): the action
 * a dialog button runs when it is clicked.
 */
package com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces;

public interface Closure {
    void exec();
}
