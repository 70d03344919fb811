/*
 * Wraps a list of UserExperienceSimple entries with the count, next and previous values held by
 * DefaultModelRest.
 */
package br.com.alsavel.vodapiclient.model;

import br.com.alsavel.vodapiclient.entity.UserExperienceSimple;

import java.util.List;

public class UserExperienceSimpleModelRest extends DefaultModelRest {

    /**
     * Named data, not results, and accessed through getData and setData.
     */
    private List<UserExperienceSimple> data;

    /**
     * This is the only constructor, so all four values must be supplied.
     */
    public UserExperienceSimpleModelRest(Integer count, String next, String previous, List<UserExperienceSimple> data) {
        super(count, next, previous);
        this.data = data;
    }

    public List<UserExperienceSimple> getData() {
        return data;
    }

    public void setData(List<UserExperienceSimple> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "UserExperienceSimpleModelRest{" +
                "data=" + data +
                '}';
    }
}
