/*
 * Parses the bundled city.json into CityEntity provinces with Gson and appends them to three lists
 * that share one index scheme. p3List[i] is a province, c3List[i] holds its cities, and
 * d3List[i][j] holds the areas of city j. The lists are only appended to, so a caller that passes
 * non-empty lists gets the entries twice.
 */
package cn.garberio.nafushan.utils;

import android.content.Context;

import cn.garberio.nafushan.bean.CityEntity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the province / city / area tree from assets/city.json into the three parallel lists the
 * linkage picker takes.
 */
public class ParseHelper {

    public static void initThreeLevelCityList(Context context, List<CityEntity> p3List,
                                              List<List<CityEntity>> c3List, List<List<List<CityEntity>>> d3List) {
        List<CityEntity> provinces;
        // try-with-resources closes the asset stream even if Gson throws.
        try (Reader reader = new InputStreamReader(context.getAssets().open("city.json"), StandardCharsets.UTF_8)) {
            provinces = new Gson().fromJson(reader, new TypeToken<List<CityEntity>>() {}.getType());
        } catch (IOException e) {
            // A missing or unreadable asset fails loudly instead of leaving the picker with empty
            // lists.
            throw new IllegalStateException("assets/city.json", e);
        }
        for (CityEntity province : provinces) {
            p3List.add(province);
            List<CityEntity> cities = new ArrayList<>();
            List<List<CityEntity>> areas = new ArrayList<>();
            for (CityEntity city : province.getDistricts()) {
                cities.add(city);
                // Each city's area list is the parsed list itself, added without copying.
                areas.add(city.getDistricts());
            }
            c3List.add(cities);
            d3List.add(areas);
        }
    }
}
