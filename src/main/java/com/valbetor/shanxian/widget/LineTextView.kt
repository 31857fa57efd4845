/*
 * Declares LineTextView as an empty class with no members or supertype.
 */
package com.valbetor.shanxian.widget

class LineTextView
