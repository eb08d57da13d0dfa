/*
 * Holds a pair of pixel indices; FloodFill.fillSpan builds one per run of equal pixels, with
 * startId and endId as the run's inclusive left and right ends.
 */
package app.painting;

public final class Line {

    public final int startId;
    public final int endId;

    public Line(int startId, int endId) {
        this.startId = startId;
        this.endId = endId;
    }

    @Override
    public boolean equals(Object other)
    {
        // The same object is equal at once; otherwise both indices must match.
        if(this != other)
        {
            if(!(other instanceof Line))
            {
                return false;
            }
            else
            {
                Line lineOthers = (Line)other;
                return this.startId == lineOthers.startId && this.endId == lineOthers.endId;
            }
        }
        return true;
    }

   @Override
   public int hashCode()
    {
        // Equal lines get equal hashes, e.g. Line(2, 5) gives 2*31+5 = 67; different lines may
        // collide, as Line(0, 31) and Line(1, 0) both give 31.
        return this.startId * 31 + this.endId;
    }
    @Override
    public String toString()
    {
        return "Line(startId=" + this.startId + ", endId=" + this.endId + ")";
    }
}
