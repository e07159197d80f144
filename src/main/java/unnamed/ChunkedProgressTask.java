/*
 * Moves the activity by a total distance in fixed-size steps. onPreExecute marks the activity as
 * animating, doInBackground publishes one progress value per step, onProgressUpdate moves the
 * activity on the UI thread, and onPostExecute clears the flag. execute must be given two
 * Integers, the total and the step size.
 */
package unnamed;

import android.os.AsyncTask;

import cn.ralrotra.client2184077.BaseActivity;

public final class ChunkedProgressTask extends AsyncTask
{

    public ChunkedProgressTask(BaseActivity activity)
    {
        super();
        this.activity = activity;
    }

    // Splits the total (first value) into steps of the given size (second value) and publishes one per step
    protected final Object doInBackground(Object aobj[])
    {
        Integer ainteger[] = (Integer[]) aobj;
        // The step count rounds up: a total of 250 with step 100 gives 2 with remainder 50, so 3
        // steps. A step of 0 throws ArithmeticException.
        int i = ainteger[0].intValue() / Math.abs(ainteger[1].intValue());
        if(ainteger[0].intValue() % Math.abs(ainteger[1].intValue()) != 0)
            i++;
        for(int j = 0; j < i; j++)
        {
            Integer ainteger1[] = new Integer[3];
            ainteger1[0] = ainteger[0];
            ainteger1[1] = ainteger[1];
            ainteger1[2] = Integer.valueOf(j + 1);
            publishProgress(ainteger1);
        }

        return null;
    }

    protected final void onPostExecute(Object obj)
    {
        Void void1 = (Void)obj;
        BaseActivity.setAnimating(activity, false);
        super.onPostExecute(void1);
    }

    // A full step moves by the step size, the last one only by the remainder, keeping the step's sign
    protected final void onProgressUpdate(Object aobj[])
    {
        Integer ainteger[] = (Integer[]) aobj;
        // i is what would remain after this step. With total 250 and step 100, step 3 gives -50,
        // so the last move is 100 - 50 = 50; with step -100 it is -50.
        int i = ainteger[0].intValue() - Math.abs(ainteger[1].intValue()) * ainteger[2].intValue();
        int j;
        if(ainteger[1].intValue() < 0)
        {
            if(i > 0)
                j = ainteger[1].intValue();
            else
                j = -(Math.abs(ainteger[1].intValue()) - Math.abs(i));
        } else
        if(i > 0)
            j = ainteger[1].intValue();
        else
            j = Math.abs(ainteger[1].intValue()) - Math.abs(i);
        BaseActivity.moveBy(activity, j);
    }

    protected final void onPreExecute()
    {
        BaseActivity.setAnimating(activity, true);
        // onPreExecute runs on the UI thread, so it is that thread whose priority is raised to
        // -19.
        android.os.Process.setThreadPriority(-19);
        super.onPreExecute();
    }

    private BaseActivity activity;
}
