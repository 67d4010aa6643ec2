/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.tech.galvetec.tools;

public class GalveTecExitLogin 
{
}
