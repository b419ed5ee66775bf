// Stand-in for the rate prompt library's button listener: gets the DialogInterface button that was pressed.
package a.a.a;

public interface e {
    void a(int which);
}
