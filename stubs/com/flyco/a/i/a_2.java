// Stand-in for FlycoDialog's dismiss animation under the shrunk build's name; the dialog only keeps it.
package com.flyco.a.i;

public class a_2 {
}
