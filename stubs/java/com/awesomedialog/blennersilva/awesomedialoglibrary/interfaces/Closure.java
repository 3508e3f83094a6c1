package com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces;

/**
 * Stand-in for the Awesome Dialog library's Closure (the library is not served here): the action
 * a dialog button runs when it is clicked.
 */
public interface Closure {
    void exec();
}
