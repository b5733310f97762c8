// Stand-in for FlycoDialog's show animation under the shrunk build's name; the dialog only keeps it.
package com.flyco.a.b;

public class e {
}
