/*
 * Declares three row callbacks: two receive an adapter position, one none.
 */
package app.ui;

public interface RingtoneActionListener {
    void onItemSelected(int position);

    void onItemPlayed(int position);

    void onStop2();
}
