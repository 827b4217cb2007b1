package solvaria;

public class RegisteRunnable {

    /**
     * Callback of the registration screens: getPosition(0) opens the login screen.
     */
    public interface viewControl {
        void onShowDialog();

        void getPosition(int position);
    }
}
