/*
 * Fixed catalogue of offer characteristics, each a label, a key value and a numeric id, with car
 * and motorcycle instances that share label and value but differ in id. getList builds the list
 * for a vehicle type and keeps it in a static field shared by all callers, which a null argument
 * hands back. Instances compare through isEqual by value alone.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.hardcoded;

import br.com.brabeza.cockpit.crm.legadojava.model.estoque.Characteristic;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CharacteristicHardcoded implements Characteristic, Serializable {

    /**
     * Last list built by getList; null until the first call with a non-null type, and replaced
     * rather than cleared on each such call, so lists handed out earlier keep their contents.
     */
    private static List<Characteristic> list;
    private Long id;
    private String text;
    private String value;

    public CharacteristicHardcoded(String text, String value, Long id) {
        this.text = text;
        this.value = value;
        this.id = id;
    }

    public final static CharacteristicHardcoded ARMORED_CHARACTERISTIC = new CharacteristicHardcoded("Blindado", "Blindado", 0L);

    /**
     * Car ids here are 1 to 6 and 8, motorcycle ids 10 to 15; each pair differs only in id.
     */
    public final static CharacteristicHardcoded MANUFACTURE_WARRANTY_CHARACTERISTIC = new CharacteristicHardcoded("Garantia de fábrica", "GarantiaDeFabrica", 2L);
    public final static CharacteristicHardcoded MANUFACTURE_WARRANTY_CHARACTERISTIC_MOTO = new CharacteristicHardcoded("Garantia de fábrica", "GarantiaDeFabrica", 11L);

    public final static CharacteristicHardcoded IPVA_PAYED_CHARACTERISTIC = new CharacteristicHardcoded("IPVA pago", "IpvaPago", 4L);
    public final static CharacteristicHardcoded IPVA_PAYED_CHARACTERISTIC_MOTO = new CharacteristicHardcoded("IPVA pago", "IpvaPago", 13L);

    public final static CharacteristicHardcoded LICENSED_CHARACTERISTIC = new CharacteristicHardcoded("Licenciado", "Licenciado", 5L);
    public final static CharacteristicHardcoded LICENSED_CHARACTERISTIC_MOTO = new CharacteristicHardcoded("Licenciado", "Licenciado", 14L);

    public final static CharacteristicHardcoded REVIEWED_CHARACTERISTIC = new CharacteristicHardcoded("Revisado concessionária", "RevisoesEmConcessionaria", 8L);
    public final static CharacteristicHardcoded REVIEWED_CHARACTERISTIC_MOTO = new CharacteristicHardcoded("Revisado concessionária", "RevisoesEmConcessionaria", 15L);

    public final static CharacteristicHardcoded UNIQUE_OWNER_CHARACTERISTIC = new CharacteristicHardcoded("Único dono", "UnicoDono", 1L);
    public final static CharacteristicHardcoded UNIQUE_OWNER_CHARACTERISTIC_MOTO = new CharacteristicHardcoded("Único dono", "UnicoDono", 10L);

    public final static CharacteristicHardcoded ALIENATED_CHARACTERISTIC = new CharacteristicHardcoded("Veículo alienado", "Alienado", 3L);
    public final static CharacteristicHardcoded ALIENATED_CHARACTERISTIC_MOTO = new CharacteristicHardcoded("Veículo alienado", "Alienado", 12L);

    /**
     * Car-only: getList has no motorcycle counterpart for it.
     */
    public final static CharacteristicHardcoded DISABLED_PEOPLE_SUPPORT_CHARACTERISTIC = new CharacteristicHardcoded("Adaptado para pessoas com necessidades especiais", "AdaptadoDeficientesFisicos", 6L);

    /**
     * Returns the offer characteristics for the given vehicle type ("1" for cars, anything else for motorcycles).
     * A null type returns the last built list.
     */
    public static List<Characteristic> getList(String vehicleId){
        // Returns the shared instance itself, which is null before any typed call and which a
        // caller can change for every later null-type caller.
        if(vehicleId == null) return list;
        list = new ArrayList<>();
        // String switch matches with equals, so only the exact text "1" picks the car branch; "01"
        // or " 1" fall to the default.
        switch (vehicleId){
            case "1": {
                list.add(DISABLED_PEOPLE_SUPPORT_CHARACTERISTIC);
                list.add(MANUFACTURE_WARRANTY_CHARACTERISTIC);
                list.add(IPVA_PAYED_CHARACTERISTIC);
                list.add(LICENSED_CHARACTERISTIC);
                list.add(REVIEWED_CHARACTERISTIC);
                list.add(UNIQUE_OWNER_CHARACTERISTIC);
                list.add(ALIENATED_CHARACTERISTIC);
            }break;

            // Six entries, warranty through alienated; the car branch has seven, starting with the
            // adapted-vehicle entry.
            default:{
                list.add(MANUFACTURE_WARRANTY_CHARACTERISTIC_MOTO);
                list.add(IPVA_PAYED_CHARACTERISTIC_MOTO);
                list.add(LICENSED_CHARACTERISTIC_MOTO);
                list.add(REVIEWED_CHARACTERISTIC_MOTO);
                list.add(UNIQUE_OWNER_CHARACTERISTIC_MOTO);
                list.add(ALIENATED_CHARACTERISTIC_MOTO);
            }break;
        }
        return list;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public boolean isEqual(Characteristic ch) {
        // Ignores id and text, so the car warranty (id 2) and motorcycle warranty (id 11) are
        // equal because both carry "GarantiaDeFabrica"; a null value matches only another null
        // value, and a null argument throws NullPointerException.
        return this.getValue() == null ? ch.getValue() == null : this.getValue().equals(ch.getValue());
    }
}
