// Stand-in for FlycoDialog's button click listener under the shrunk build's name.
package com.flyco.dialog.b;

public interface a_2 {
    void gv();
}
