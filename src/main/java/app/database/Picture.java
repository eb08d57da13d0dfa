package app.database;

/**
 * A class for each picture's name, steps and finished status to be stored
 * in the app's database.
 *
 * @property [name] the name of this [Picture]
 * @property [steps] a [String] to store the steps done to fill the picture
 * @property [finished] a [Boolean] to determine whether this picture is filled or not
 */

public final class Picture {

    public final String name;

    public final String steps;

    public final boolean finished;

    /**
     * All fields are final, so changing progress or status means building a new Picture.
     */
    public Picture(
            String name,
            String steps,
            boolean finished
    )
    {
        this.name = name;
        this.steps = steps;
        this.finished = finished;
    }
}
