package profile;

public final class InstallerTask implements Runnable {
    public final int code;
    public final androidx.profileinstaller.b_2 owner;
    public final Object payload;

    /**
     * code and payload are captured here and passed to the owner's handler on run.
     */
    public InstallerTask(androidx.profileinstaller.b_2 owner, int code, Object payload) {
        this.owner = owner;
        this.code = code;
        this.payload = payload;
    }

    // Hands the result code and its data to the owner's handler.
    @Override
    public final void run() {
        androidx.profileinstaller.b_2 installer = this.owner;
        installer.c.b(this.code, this.payload);
    }
}
