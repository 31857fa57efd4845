/*
 * Empty class with no fields or methods, so it only declares a type in this package.
 */
package com.valbetor.shanxian;

class App_ComponentTreeDeps {}
